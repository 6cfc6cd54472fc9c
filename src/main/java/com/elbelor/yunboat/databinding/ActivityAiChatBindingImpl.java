/*
 * Fills the ActivityAiChatBinding view fields from one mapping pass over the inflated tree and
 * keeps a single dirty flag. No variables or expressions are bound, so the lifecycle methods only
 * set, test and clear that flag under the object lock.
 */
package com.elbelor.yunboat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

public class ActivityAiChatBindingImpl extends ActivityAiChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root,
        // so these ids use slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvChatList, 1);
        sViewsWithIds.put(R.id.flRecording, 2);
        sViewsWithIds.put(R.id.lavRecording, 3);
        sViewsWithIds.put(R.id.tvVoiceTip, 4);
        sViewsWithIds.put(R.id.flButtom, 5);
        sViewsWithIds.put(R.id.llVoiceInput, 6);
        sViewsWithIds.put(R.id.stvVoice, 7);
        sViewsWithIds.put(R.id.ivTextInput, 8);
        sViewsWithIds.put(R.id.llTextInput, 9);
        sViewsWithIds.put(R.id.ivVoiceInput, 10);
        sViewsWithIds.put(R.id.etInput, 11);
        sViewsWithIds.put(R.id.btnSend, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAiChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAiChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: btnSend comes from
        // slot 12 and etInput from slot 11. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout sits in slot 0, and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets the one dirty flag, replacing the all-bits-set starting value of mDirtyFlags, and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; every variable id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags. Afterwards hasPendingBindings returns false until invalidateAll runs
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
