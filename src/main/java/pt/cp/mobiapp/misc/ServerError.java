/*
 * Holds a server error's text, numeric status and description.
 */
package pt.cp.mobiapp.misc;

public class ServerError
{
    public String error;
    public int status;
    public String description;
}
