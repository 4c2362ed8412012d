/*
 * Single-method contract, resumeAction, that implementers provide for callers to invoke.
 */
package pt.cp.mobiapp.misc;

public interface FragmentCycleInterface {
    void resumeAction();



}
