/*
 * Describes a lifeform that lacks a value for one field: the field's name and the class the value
 * must have.
 */
package prophecy.m.m12;

import prophecy.common.lifeform.Lifeform;

public class NeedsMember extends Need
	{
	private Lifeform lifeform;
	private String fieldName;
	private Class memberClass;

	public NeedsMember(Lifeform lifeform, String fieldName, Class memberClass)
		{
		this.lifeform = lifeform;
		this.fieldName = fieldName;
		this.memberClass = memberClass;
		}

	public Lifeform getLifeform() {return lifeform;}
	public String getFieldName() {return fieldName;}
	public Class getMemberClass() {return memberClass;}
	public String toString()
		{
		// For a Counter missing its persistence, this reads as the counter's text followed by "
		// needs a TreePersistence for field persistence".
		return lifeform + " needs a " + memberClass.getSimpleName() + " for field " + fieldName;
		}
	}
