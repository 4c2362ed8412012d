/*
 * Result of a timetable search: the travel date and its travel solutions.
 */
package pt.cp.mobiapp.model.server;

public class S_Timetable {
    public String travelDate;
    public S_TravelSolution[] travelSolutions;
}
