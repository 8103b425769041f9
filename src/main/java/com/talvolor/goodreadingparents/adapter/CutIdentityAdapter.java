/*
 * Lists a parent's children so the user can switch between them. The row whose student id matches
 * the logged-in entity gets the current marker, and rows with the click flag set get the highlight
 * color. Delete icons appear only while the shared editMode flag is on. Calling setEditMode flips
 * that flag for all rows and rebinds them. Taps on a row and on its delete icon reach the host as
 * child clicks.
 */
package com.talvolor.goodreadingparents.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.entity.ParentListStudentEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;

import java.util.List;

public class CutIdentityAdapter extends BaseQuickAdapter<ParentListStudentEntity.StudentsBean, BaseViewHolder> {

    /**
     * Shared by every row and false until setEditMode is called; bindStudent reads it on each
     * bind.
     */
    private boolean editMode;

    public CutIdentityAdapter(int layoutResId, @Nullable List<ParentListStudentEntity.StudentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentListStudentEntity.StudentsBean o) {
        bindStudent(helper, (ParentListStudentEntity.StudentsBean) o);
    }

    protected void bindStudent(BaseViewHolder holder, ParentListStudentEntity.StudentsBean bean){
        holder.addOnClickListener(R.id.slChild);
        ParentLoginEntity parentLoginEntity = ParentsApplication.getInstance().getLoginEntity();
        // equals is called on the item's id, so every StudentsBean here must have a non-null
        // student id. INVISIBLE keeps the marker's space so rows line up whether or not they are
        // current.
        if (bean.getStudentId().equals(parentLoginEntity.getStudentId())){
            holder.getView(R.id.ivPresent).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.ivPresent).setVisibility(View.INVISIBLE);
        }
        if (bean.isClick()){
            holder.setTextColor(R.id.tvChildName, Color.parseColor("#ff8331"));
            holder.setTextColor(R.id.tvChildSchool, Color.parseColor("#ff8331"));
        }else {
            holder.setTextColor(R.id.tvChildName,Color.parseColor("#999999"));
            holder.setTextColor(R.id.tvChildSchool,Color.parseColor("#999999"));
        }
        holder.setText(R.id.tvChildName,bean.getName());
        // School and grade-class are joined with no separator, and StringBuffer appends the text
        // "null" for a null part.
        holder.setText(R.id.tvChildSchool,new StringBuffer().append(bean.getSchool()).append(bean.getGradeClass()).toString());
        holder.addOnClickListener(R.id.ivCutIdentityDel);
        ImageView ivCutIdentityDel = holder.getView(R.id.ivCutIdentityDel);
        if (editMode){
            ivCutIdentityDel.setVisibility(View.VISIBLE);
        }else {
            // GONE, unlike INVISIBLE above, gives the icon's space back to the row outside edit
            // mode.
            ivCutIdentityDel.setVisibility(View.GONE);
        }
    }

    public boolean getEditMode() {
        return editMode;
    }

    // 为了让Adapter知道状态的更改，做了实体的更改就刷新
    public void setEditMode(boolean editMode) {
        // The flag is set before the refresh so that every rebind triggered by
        // notifyDataSetChanged reads the new mode.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
