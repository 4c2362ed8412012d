/*
 * Greets the user by the "Name" extra and returns RESULT_OK to its caller when Continue is
 * pressed.
 */
package pt.cp.mobiapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.hello_name_text)
    public TextViewWFont helloNameText;

    @BindView(R.id.continue_button)
    public ButtonWFont continueBt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        String userName = getIntent().getStringExtra("Name");

        // A missing or empty name hides the greeting view rather than leaving it blank.
        if(userName != null && !userName.isEmpty()){
            helloNameText.setVisibility(View.VISIBLE);
            helloNameText.setText(userName);
        }else
            helloNameText.setVisibility(View.GONE);

        continueBt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // The result intent carries no extras, so the caller gets only RESULT_OK.
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });
    }

    /**
     * Left empty so back does nothing; Continue is the only way to leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
