package base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import letest.ncertbooks.R;

/**
 * Base of the MCQ screen: its layout, with the connection status text.
 */
public class McqBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq);
    }

    protected void setConnectionStatus(int textRes) {
        ((TextView) findViewById(R.id.tv_connection_status)).setText(textRes);
    }
}
