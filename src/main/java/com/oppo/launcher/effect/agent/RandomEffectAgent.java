/*
 * Picks one of several effect agents at random and forwards page effects to it, choosing a
 * different one whenever onPageMovingStop or the position-changed callback fires. The chosen index
 * lives in mPosition; setPosition clamps it, and when it changes while a normal-state paged view's
 * animator is running, it restores the old agent's parameters, backs up the new one's and resets
 * every page's transform. setPagedView and recycle are passed on to each agent in the list, and
 * the position listener moves from the old paged view to the new one.
 */
package com.oppo.launcher.effect.agent;

import android.content.Context;
import android.view.View;

import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomEffectAgent extends EffectAgent implements PagedView.IPageMovingListener, PagedView.IPositionChangedListener {

    public static final String TAG = RandomEffectAgent.class.getSimpleName();
    public static final boolean DEBUG = false;

    /**
     * Base camera distance, scaled by display density once in checkUpdateTargetCameraDistance.
     */
    private static final float STANDARD_CAMERA_DISTANCE = 1280f;

    //list of effect agent
    private final List<EffectAgent> mEffectAgentList = new ArrayList<EffectAgent>();
    //position in the list
    private int mPosition = -1;

    //Random generator
    private final Random mRandom;

    //some parameters
    private boolean mFirstUpdateCameraDistance = true;
    private float mTargetCameraDistance = STANDARD_CAMERA_DISTANCE;

    /**
     * The list is filled first so the draw has a count, and mRandom is assigned before
     * nextPosition, which draws from it; being set after onInitEffectAgentList, it is not yet
     * available to an override of that method.
     */
    public RandomEffectAgent() {
        onInitEffectAgentList(mEffectAgentList);

        mRandom = new Random();
        nextPosition();
    }

    /**
     * Default set of five agents; an override can supply another list, and list order fixes each
     * agent's index.
     */
    protected void onInitEffectAgentList(List<EffectAgent> list) {
        list.add(new NormalEffectAgent());
        list.add(new SlantEffectAgent());
        list.add(new RotationEffectAgent());
        list.add(new CubeBoxEffectAgent());
        list.add(new StackEffectAgent());
    }

    public void applyMainMenuEffect(int index) {
        // Menu effects are skipped with no paged view, during fast drawing or while switching
        // state; workspace effects below have no such guard.
        if (mPagedView != null && !mPagedView.isFastDrawing() && !mPagedView.isSwitchingState()) {
            EffectAgent effectAgent = getSelectedEffectAgent();
            if (effectAgent != null) {
                effectAgent.applyMainMenuEffect(index);
            }
        }
    }

    public void applyWorkspaceEffect(int index) {
        EffectAgent effectAgent = getSelectedEffectAgent();
        if (effectAgent != null) {
            effectAgent.applyWorkspaceEffect(index);
        }
    }

    @Override
    public void setPagedView(PagedView pagedView) {
        // Only the first non-null view computes the camera distance.
        if (pagedView != null ) {
            checkUpdateTargetCameraDistance(pagedView.getContext());
        }
        
        
        // Detach runs before super replaces mPagedView, so the listener comes off the old view
        // rather than the new one.
        if (mPagedView != null) {
            onDetachPagedView(mPagedView);
        }
        
        super.setPagedView(pagedView);
        dispatchSetPagedView(pagedView);
        
        if (mPagedView != null) {
            onAttachPagedView(mPagedView);
        }
    }

    @Override
    public void recycle() {
        if (mPagedView != null) {
            onDetachPagedView(mPagedView);
        }
        
        // Child agents are recycled before the base class, after this agent has stopped listening.
        dispatchRecycle();
        super.recycle();
    }

    protected void onAttachPagedView(PagedView pagedView) {
        if (pagedView != null) {
            pagedView.registerPositionChangedListener(this);
        }
    }

    protected void onDetachPagedView(PagedView pagedView) {
        if (pagedView != null) {
            pagedView.unregisterPositonChangedListener(this);
        }
    }

    @Override
    public void onPageMovingStart() {
        
    }

    @Override
    public void onPageMovingStop() {
        nextPosition();
    }

    protected void dispatchSetPagedView(PagedView pagedView) {
        int count = mEffectAgentList.size();
        for (int i = 0; i < count; i++) {
            EffectAgent effectAgent = mEffectAgentList.get(i);
            effectAgent.setPagedView(pagedView);
        }
    }
    
    protected void dispatchRecycle() {
        int count = mEffectAgentList.size();
        for (int i = 0; i < count; i++) {
            EffectAgent effectAgent = mEffectAgentList.get(i);
            effectAgent.recycle();
        }
    }
    
    protected void setPosition(int which) {
        // out of bounds falls back to the first agent
        if (which < 0 || which >= mEffectAgentList.size()) {
            which = 0;
        }
        
        // onPositionChanged fires only on a real change; because mPosition starts at -1, the first
        // valid position always counts as one.
        int oldValue = mPosition;
        mPosition = which;
        if (oldValue != mPosition) {
            onPositionChanged(oldValue, mPosition);
        }
    }

    protected int getPosition() {
        return mPosition;
    }

    protected void nextPosition() {
        int nextPosition = onFindNextPosition(getPosition(), mEffectAgentList.size());
        setPosition(nextPosition);
    }
    
    public EffectAgent getSelectedEffectAgent() {
        int position = getPosition();
        // An invalid position reads index 0 instead; an empty list still throws from get.
        if (!checkPosition(position)) {
            position = 0;
        }
        return mEffectAgentList.get(position);
    }

    /**
     * With count 1 the result is 0, and with count 0 Random.nextInt throws
     * IllegalArgumentException; otherwise it redraws until the pick differs from oldPos, so oldPos
     * 2 with count 5 gives one of 0, 1, 3 or 4, and oldPos -1 keeps the first draw.
     */
    protected int onFindNextPosition(int oldPos, int count) {
        int pos = -1;
        if (count <= 1) {
            pos = mRandom.nextInt(count);
        } else {
            do {
                pos = mRandom.nextInt(count); 
            } while(oldPos == pos);
        }
        
        return pos;
    }

    protected boolean checkPosition(int index) {
        return index >= 0 && index < mEffectAgentList.size();
    }

    protected void onPositionChanged(int oldPosition, int newPosition) {
        // Parameters are swapped only while the paged view is in normal state and its animator is
        // running; otherwise only the index changes.
        if (mPagedView != null && mPagedView.isNormal() && mPagedView.mAnimator != null && mPagedView.mAnimator.isRunning()) {
            //restore old parameters
            if (checkPosition(oldPosition)) {
                EffectAgent oldEffect = mEffectAgentList.get(oldPosition);
                oldEffect.requestRestoreParameters();
            }
            
            //backup new parameters
            if (checkPosition(newPosition)) {
                EffectAgent newEffect = mEffectAgentList.get(newPosition);
                newEffect.requestBackupParameters();
            }
            
            // Every page's transform is reset so the newly chosen effect does not start from
            // values the old one left behind.
            dispatchRestoreTransformation();
        }
    }

    /**
     * The dragged page index is ignored; any position change picks a new agent.
     */
    public void onPositionChanged(int dragingPage) { 
        nextPosition();
    }

    private void checkUpdateTargetCameraDistance(Context context) {
        if (mFirstUpdateCameraDistance) {
            // Example: density 2.0 gives 2 × 1280 = 2560.
            float density = context.getResources().getDisplayMetrics().density;
            mTargetCameraDistance = density * STANDARD_CAMERA_DISTANCE;
            mFirstUpdateCameraDistance = false;
        } 
    }
    
    private void dispatchRestoreTransformation() {
        int count = 0;
        PagedView pagedView = mPagedView;

        if (pagedView != null) {
            count = pagedView.getChildCount();
        }

        for (int i = 0; i < count; i++) {
            final View child = pagedView.getPageAt(i); 
            restoreChildViewTransformation(child);
        }
    }
    
    private void restoreChildViewTransformation(View child) {
        if (child != null) {
            child.setAlpha(1.0f);
            child.setScaleX(1.0f);
            child.setScaleY(1.0f);
            
            child.setRotationY(0.0f);

            // With looping enabled translationX is kept as it is; alpha, scale and Y rotation are
            // reset either way.
            if (!mPagedView.isLoopingEnabled()) {
                child.setTranslationX(0.0f);
            }
        }
    }
    
}
