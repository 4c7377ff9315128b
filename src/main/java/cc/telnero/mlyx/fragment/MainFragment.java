/*
 * Keeps a text taken from its arguments and shows a progress bar on first creation, hiding it two
 * seconds later. A static main-thread Handler runs the hide task, which holds the fragment weakly.
 * onDestroyView cancels that task before clearing the view references. The text survives
 * recreation through the saved state bundle.
 */
package cc.telnero.mlyx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.telnero.mlyx.R;

import java.lang.ref.WeakReference;

public class MainFragment extends Fragment {

    public static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Static and bound to the main looper, so it outlives any one fragment; each instance removes
     * only its own runnable.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private TextView reloadTextView;

    private String text;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; without them this call throws
        // NullPointerException.
        text = getArguments().getString("extra_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_main, container, false);
        return v;
    }

    private ProgressBar progressBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadTextView = (TextView) view.findViewById(R.id.reload_tv);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bundle means a first creation: the progress bar is shown and hidden after 2000
        // ms. On recreation the text is restored from the bundle and no timer is started.
        if (savedInstanceState == null) {
            // 初始化加载,延迟两秒后隐藏进度条
            showProgressDelayed();
        } else {
            text = savedInstanceState.getString("extra_text");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_text", text);
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops a pending hide from touching progressBar after it is set to null
        // below.
        sHandler.removeCallbacks(hideRunnable);
        reloadTextView = null;
        progressBar = null;
        super.onDestroyView();
    }

    private ProgressHideTask hideRunnable = new ProgressHideTask(MainFragment.this);

    private static class ProgressHideTask implements Runnable {

        WeakReference<MainFragment> fragmentRef;

        public ProgressHideTask(MainFragment mainFragment) {
            fragmentRef = new WeakReference<>(mainFragment);
        }

        @Override
        public void run() {
            MainFragment mainFragment = fragmentRef.get();
            // The weak reference lets a queued task run without keeping a destroyed fragment
            // alive, and a detached fragment is skipped.
            if (mainFragment != null && !mainFragment.isDetached()) {
                mainFragment.setProgressVisible(false);
            }
        }
    }

    private void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showProgressDelayed() {
        setProgressVisible(true);
        sHandler.postDelayed(hideRunnable, 2000);
    }
}
