/*
 * Holds one train's seat map as carriages, each with rows of places, plus the train number and an
 * orientation code. getSize and getAllPlaces walk the same carriage, row and place nesting and
 * skip any null carriage list, row list or place list, so a partly filled map counts or returns
 * only the places actually present.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class S_SaleTrains{

    private ArrayList<SaleCarriages> carriages;
    private int orientationCode;
    private int trainNumber;

    public int getOrientationCode() {
	return orientationCode;
    }

    public void setOrientationCode(int orientationCode) {
	this.orientationCode = orientationCode;
    }

    public int getTrainNumber() {
	return trainNumber;
    }

    public void setTrainNumber(int trainNumber) {
	this.trainNumber = trainNumber;
    }

    public ArrayList<SaleCarriages> getCarriages() {
	return carriages;
    }

    public void setCarriages(ArrayList<SaleCarriages> carriages) {
	this.carriages = carriages;
    }
    
    /**
     * Counts places across all carriages; for example, two carriages whose rows hold 4 and 4
     * places and 3 places give 11. A null carriage list gives 0.
     */
    public int getSize(){
	if(getCarriages() == null){
	    return 0;
	}else{
	    int num = 0;
	    for(SaleCarriages carriage : getCarriages()){
		if(carriage.getRows() != null){
		    for(SaleTrainRows row : carriage.getRows()){
			if(row.getPlaces() != null){
			    num = num + row.getPlaces().size();
			}
		    }
		}
	    }
	    return num;
	}
    }

    /**
     * Returns a new list in carriage, row and place order that is never null, and is empty when
     * there are no carriages.
     */
    public ArrayList<SaleTrainPlaces> getAllPlaces() {
	ArrayList<SaleTrainPlaces> places = new ArrayList<SaleTrainPlaces>();
	
	if(getCarriages() == null){
	    return places;
	}else{
	    for(SaleCarriages carriage : getCarriages()){
		if(carriage.getRows() != null){
		    for(SaleTrainRows row : carriage.getRows()){
			if(row.getPlaces() != null){
			    for(SaleTrainPlaces place:row.getPlaces()){
				places.add(place);
			    }
			}
		    }
		}
	    }
	}
	return places;
    }
    
    /**
     * Takes the row count of the first carriage whose row list is non-null, not a maximum across
     * carriages; gives 0 when no carriage has rows.
     */
    private int getRowLength(){
    	if(getCarriages() == null){
    	    return 0;
    	}else{
    	    for(SaleCarriages carriage : getCarriages()){
    		if(carriage.getRows() != null){
    		   return carriage.getRows().size();
    		}
    	    }
    	}
    return 0;
        }
}
