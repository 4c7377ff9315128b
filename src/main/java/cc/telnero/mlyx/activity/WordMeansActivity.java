package cc.telnero.mlyx.activity;

import android.os.Bundle;

import cc.telnero.mlyx.R;

/**
 * Explains the words of the profit screen (balance, settled total, periods, platforms and the
 * table's columns); the text is R.string.word_means_content.
 */
public class WordMeansActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_means);
        setToolbarTitle(getString(R.string.wordMeans));
    }
}
