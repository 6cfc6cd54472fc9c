/*
 * Binds the translator layout, which has no variables. The static table gives 19 view ids slots 1
 * to 19, and mapBindings fills a 20-slot array from the inflated root. The private constructor
 * casts each slot to the superclass parameter it belongs to. It keeps no mboundView0, because slot
 * 0, the root LinearLayout, is passed up as llRoot. One dirty bit marks a pending pass:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without changing any view.
 */
package com.elbelor.yunboat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.R;

public class ActivityTranslatorBindingImpl extends ActivityTranslatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot number in the bindings array, with slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_right, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvLeftLanguage, 3);
        sViewsWithIds.put(R.id.ivTranstale, 4);
        sViewsWithIds.put(R.id.tvRightLanguage, 5);
        sViewsWithIds.put(R.id.clContent, 6);
        sViewsWithIds.put(R.id.rvChat, 7);
        sViewsWithIds.put(R.id.clVoiceState, 8);
        sViewsWithIds.put(R.id.tvVoiceState, 9);
        sViewsWithIds.put(R.id.clBottom, 10);
        sViewsWithIds.put(R.id.clText, 11);
        sViewsWithIds.put(R.id.btnLeftSend, 12);
        sViewsWithIds.put(R.id.etText, 13);
        sViewsWithIds.put(R.id.btnSend, 14);
        sViewsWithIds.put(R.id.clVoice, 15);
        sViewsWithIds.put(R.id.btnLeftSpeak, 16);
        sViewsWithIds.put(R.id.tvChangeText, 17);
        sViewsWithIds.put(R.id.ivChangeVoice, 18);
        sViewsWithIds.put(R.id.btnRightSpeak, 19);
    }

    public ActivityTranslatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * An example of the mapping: btnLeftSend has slot 12 in the table, so the first view argument
     * is bindings[12]. Slot 0 goes to llRoot, fourteenth in the list.
     */
    private ActivityTranslatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // llRoot is the root view here, so this clears the root's layout tag before setRootTag
        // stores the binding on it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with bit 0 and schedules an empty
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag is read and
        // written under one monitor.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, so every id reports true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the 0 in the constructor), so no change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
