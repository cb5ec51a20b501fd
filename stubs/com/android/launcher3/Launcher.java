/*
 * Many members are empty or fixed here where Launcher3 does work: the bind methods and
 * showOutOfSpaceMessage do nothing, and all-apps is shown and hidden by visibility alone, without
 * the animation Launcher3 runs.
 */
package com.android.launcher3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.launcher3.allapps.VerticalPullDetector;
import com.android.launcher3.dragndrop.DragController;

import java.util.ArrayList;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class Launcher extends FragmentActivity {

    public interface CustomContentCallbacks {
        void onShow(boolean fromResume);

        void onHide();

        void onScrollProgressChanged(float progress);

        boolean isScrollingAllowed();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final LauncherModel model = new LauncherModel();
    private final DragController dragController = new DragController();
    private LauncherCallbacks launcherCallbacks;
    private Workspace workspace;
    private View appsView;

    /**
     * Shows the home screen (R.layout.launcher: the workspace, the all-apps button and the all-apps
     * view), then hands the launchable activities to {@link #bindAllApplications}.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        workspace = findViewById(R.id.workspace);
        appsView = findViewById(R.id.apps_view);
        View allAppsButton = findViewById(R.id.all_apps_button);
        allAppsButton.setOnClickListener(this::onClickAllAppsButton);
        allAppsButton.setOnLongClickListener(v -> {
            onLongClickAllAppsButton(v);
            return true;
        });
        if (launcherCallbacks != null) {
            launcherCallbacks.onCreate(savedInstanceState);
        }
        bindAllApplications(model.loadAllApps(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launcherCallbacks != null) {
            launcherCallbacks.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (launcherCallbacks != null) {
            launcherCallbacks.onPause();
        }
    }

    public void setLauncherCallbacks(LauncherCallbacks callbacks) {
        launcherCallbacks = callbacks;
    }

    /** The stand-in has no pull gesture to report to the listener. */
    public void setDelegateListener(VerticalPullDetector.Listener listener) {
    }

    public LauncherModel getModel() {
        return model;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public DragController getDragController() {
        return dragController;
    }

    public int getCurrentWorkspaceScreen() {
        // Always 0 here; Launcher3 returns the workspace's current page.
        return 0;
    }

    public CustomContentCallbacks getCustomContentCallbacks() {
        return null;
    }

    public boolean isAllAppsVisible() {
        return appsView.getVisibility() == View.VISIBLE;
    }

    public boolean isAppsViewVisible() {
        return isAllAppsVisible();
    }

    public void showAppsView(boolean animated, boolean updatePredictedApps, boolean focusSearchBar) {
        appsView.setVisibility(View.VISIBLE);
    }

    public boolean showWorkspace(boolean animated) {
        boolean changed = isAllAppsVisible();
        appsView.setVisibility(View.INVISIBLE);
        return changed;
    }

    public void onClickAllAppsButton(View v) {
        if (!isAppsViewVisible()) {
            showAppsView(true, true, false);
        }
    }

    public void onLongClickAllAppsButton(View v) {
        onClickAllAppsButton(v);
    }

    /** Back closes the all-apps view; on the home screen itself it goes to {@link #onBackInHomePressed}. */
    @Override
    public void onBackPressed() {
        if (isAllAppsVisible()) {
            showWorkspace(true);
        } else {
            onBackInHomePressed();
        }
    }

    public void onBackInHomePressed() {
    }

    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, int delay, Runnable onCompleteRunnable) {
        // Runs the runnable at once and ignores the delay; Launcher3 leaves spring-loaded mode
        // after the delay before running it.
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
    }

    public void unlockScreenOrientation(boolean immediate) {
    }

    public void showOutOfSpaceMessage(boolean isHotseatLayout) {
    }

    public void bindAllApplications(ArrayList<AppInfo> apps) {
    }

    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
    }

    public void bindAppInfosRemoved(ArrayList<AppInfo> appInfos) {
    }

    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
    }
}
