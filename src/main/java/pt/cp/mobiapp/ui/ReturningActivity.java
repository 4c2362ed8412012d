package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.ui.sale.SaleFinalStepActivity;

/**
 * Opened by the payment's return link (appreturn://return.example/). Stops the app timer, then
 * opens the sale's final step in a new task, clearing any activities above it, and closes.
 */
public class ReturningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing sale container is only logged; the final step still starts.
        if(App.getInstance().getSaleContainer() == null) L.log("System got rid of the App in the meantime.");

        App.getInstance().stopTimer();
        Intent w = new Intent(ReturningActivity.this, SaleFinalStepActivity.class);
        w.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(w);
        finish();
    }

}
