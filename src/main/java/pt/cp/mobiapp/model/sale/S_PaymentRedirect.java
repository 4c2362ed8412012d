/*
 * Holds a payment redirect answer: whether to send a POST, the outbound URL to open and the HTTP
 * parameters to send with it.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

/**
 * Used to fill in data response from S_PaymentRedirect
 */
public class S_PaymentRedirect {

    private boolean post;
    private String outboundURL;
    private ArrayList<SaleHttpParams> httpParams;

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getOutboundURL() {
        if (outboundURL.startsWith("http://")) {
            outboundURL = outboundURL.replaceAll("http://", "https://");
        }
        return outboundURL;
    }

    public void setOutboundURL(String outboundURL) {
        this.outboundURL = outboundURL;
    }

    public ArrayList<SaleHttpParams> getHttpParams() {
        return httpParams;
    }

    public void setHttpParams(ArrayList<SaleHttpParams> httpParams) {
        this.httpParams = httpParams;
    }
}
