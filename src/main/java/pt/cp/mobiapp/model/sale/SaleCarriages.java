/*
 * One carriage of a train seat map, holding its number, its rows of places and string attributes
 * that can be queried by exact match.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;
import java.util.Arrays;

public class SaleCarriages {

    public int getNumber() {
	return number;
    }

    public void setNumber(int number) {
	this.number = number;
    }

    public ArrayList<SaleTrainRows> getRows() {
	return rows;
    }

    private void setRows(ArrayList<SaleTrainRows> rows) {
	this.rows = rows;
    }

    private int number;
    private ArrayList<SaleTrainRows> rows;
    
    private String[] attributes;
    
    public String[] getAttributes() {
	return attributes;
    }

    public void setAttributes(String[] attributes) {
	this.attributes = attributes;
    }
    
    /**
     * Checks for an exact, case-sensitive match in the attribute array; a carriage with no
     * attributes array has none.
     */
    public boolean hasAttribute(String attribute) {
	if(attributes != null)
	    return Arrays.asList(attributes).contains(attribute);
	return false;
    }
}
