/*
 * Plain holder of a public, mutable code and designation pair.
 */
package pt.cp.mobiapp.model.server;

public class S_Class {
    public String code;

    public String designation;
}
