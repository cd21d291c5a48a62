/*
 * A Lifeform that records applause for another lifeform: the beneficiary, an optional author and
 * an optional text.
 */
package prophecy.m.m03;

import prophecy.common.lifeform.Lifeform;

public class Praise extends Lifeform {
private Lifeform beneficiary;
private String author, text;

public Praise(Lifeform beneficiary, String author, String text) {
  this.beneficiary = beneficiary;
  this.author = author;
  this.text = text;
  }

public Lifeform getBeneficiary() {
  return beneficiary;
  }

public String getAuthor() {
  return author;
  }

public String getText() {
  return text;
  }

/**
 * Author and text are appended only when non-null and non-empty; for example, author "me" and text
 * "nice" give: Praise for X from me: "nice".
 */
public String toString() {
  String s = "Praise for " + beneficiary;
  if (author != null && author.length() != 0) s += " from " + author;
  if (text != null && text.length() != 0) s += ": \"" + text + "\"";
  return s;
  }
}
