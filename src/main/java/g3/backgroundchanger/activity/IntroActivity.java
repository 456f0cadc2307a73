/*
 * Shows a feature intro whose title is looked up by name among the app's string resources, using
 * the KEY_INTRO extra that startActivityForIntro puts on the intent. The caller gets RESULT_OK in
 * onActivityResult only when the try button is tapped; any other way out leaves the default
 * cancelled result.
 */
package g3.backgroundchanger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g3.backgroundchanger.R;

/**
 * Introduces the feature named by KEY_INTRO (a string resource of that name). Try returns
 * RESULT_OK; back leaves it cancelled.
 */
public class IntroActivity extends AppCompatActivity {
    private static final String KEY_INTRO = "KEY_INTRO";

    public static void startActivityForIntro(Activity activity, String key, int requestCode) {
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.putExtra(KEY_INTRO, key);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // getIdentifier returns 0 when no string has that name, so the layout's own title stays.
        int title = getResources().getIdentifier(getIntent().getStringExtra(KEY_INTRO), "string", getPackageName());
        if (title != 0) ((TextView) findViewById(R.id.txtIntroTitle)).setText(title);
        findViewById(R.id.btnTryIntro).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
