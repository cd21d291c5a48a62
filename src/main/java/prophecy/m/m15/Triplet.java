package prophecy.m.m15;

/**
 * A fact of the form subject, predicate, object, for example "\"public\"" isA "keyword".
 */
public class Triplet {

    private String subject;
    private String predicate;
    private String object;

    public Triplet(String subject, String predicate, String object) {
        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    public String getSubject() {
        return subject;
    }

    public String getPredicate() {
        return predicate;
    }

    public String getObject() {
        return object;
    }

    public String toString() {
        // Joined by single spaces. For example, the fact above prints as "public" isA keyword.
        return subject + " " + predicate + " " + object;
    }
}
