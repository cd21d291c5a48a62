/*
 * Prints this class's ClassData, sets hello to world, saves it, and prints it again.
 */
package prophecy.m.m39;

import prophecy.common.ClassData;

public class TestClassData {
static ClassData classData = ClassData.get(TestClassData.class);
public static void main(String[] args) {
	System.out.println("Class data: " + classData);
	classData.setString("hello", "world");
	classData.save();
	System.out.println("Class data: " + classData);

}
}
