package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher3.dragndrop.DragOptions;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class Workspace extends FrameLayout {
    public enum Direction {
        X, Y
    }

    public interface TranslationAndAlphaListener {
        void onHotseatTranslationAndAlpha(Direction direction, float translation, float alpha);
    }

    /** What was dropped on the home screen, in order. */
    public final List<ItemInfo> items = new ArrayList<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drag ends at once with a drop of the view's item onto the workspace. */
    public void beginDragShared(View child, DragSource source, DragOptions options) {
        DropTarget.DragObject dragObject = new DropTarget.DragObject();
        dragObject.dragInfo = (ItemInfo) child.getTag();
        items.add(dragObject.dragInfo);
        source.onDropCompleted(this, dragObject, false, true);
    }
}
