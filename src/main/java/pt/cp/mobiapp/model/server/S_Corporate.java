package pt.cp.mobiapp.model.server;

/**
 * Body of POST user/corporate-preferences: the company whose discount the user travels with.
 */
public class S_Corporate {
    private String corporateName;
    private String corporateTaxNumber;
}
