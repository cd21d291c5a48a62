/*
 * A single-method contract for archiving an object; FileArchivist writes each one to a file.
 */
package prophecy.m.m06;

public interface IArchivist {
    void store(Object object);
}
