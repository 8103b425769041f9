/*
 * Shows a modal list of the parent's linked students, where the user can pick one to switch to,
 * toggle an edit mode, or ask to unbind a student. The caller creates the dialog, sets a
 * CutIdentityListener, supplies data through loadStudents and calls show. Taps become listener
 * callbacks rather than being acted on here. The selection lives in each StudentsBean's click
 * flag, which the switch button reads later. The logged-in student from ParentsApplication is both
 * the default choice and the one row that cannot be unbound.
 */
package com.talvolor.goodreadingparents.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.adapter.CutIdentityAdapter;
import com.talvolor.goodreadingparents.entity.ParentListStudentEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class CutIdentityDialog {
    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private CutIdentityAdapter adapter;
    /**
     * The close, switch and unbind handlers call this without a null check, so setListener must be
     * called before the dialog is shown.
     */
    private CutIdentityListener listener;

    public CutIdentityDialog(final Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_cut_identity, null);
        this.dialog = new Dialog(context, R.style.NoTitle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //处理屏幕适配问题
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window is stretched to the full screen width, with its height following the content,
        // and the attributes are then applied through onWindowAttributesChanged.
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        //返回键、点击事件
        dialog.setCanceledOnTouchOutside(false);
        //编辑
        final TextView tvEdit = (TextView) contentView.findViewById(R.id.tvEdit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current mode before flipping it. Leaving edit mode restores the grey
                // edit label and entering it shows the orange done label; only then does
                // setEditMode invert the flag. For example, false shows the done label and the
                // mode becomes true.
                if (adapter.getEditMode()) {
                    tvEdit.setBackgroundResource(R.drawable.edit_bg_normal);
                    tvEdit.setText("编辑");
                    tvEdit.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvEdit.setBackgroundResource(R.drawable.edit_bg_choosed);
                    tvEdit.setText("完成");
                    tvEdit.setTextColor(Color.parseColor("#ff8331"));
                }
                adapter.setEditMode(!adapter.getEditMode());
            }
        });
        //关闭
        contentView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onClose();
            }
        });
        //列表
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rvStudents);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive only through loadStudents, so getData is empty until
        // then.
        adapter = new CutIdentityAdapter(R.layout.item_cut_identity, null);
        recyclerView.setAdapter(adapter);
        //切换
        contentView.findViewById(R.id.tvCutIdentity).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The logged-in student is the fallback, so tapping switch with no row selected
                // passes the current student back unchanged.
                ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
                String studentId = loginEntity.getStudentId();
                String studentName = loginEntity.getStudentName();

                List<ParentListStudentEntity.StudentsBean> datas = adapter.getData();
                // If more than one bean carried the click flag, the last one in list order would
                // win; the row tap handler sets the flag on the tapped row only.
                for (int i = 0; i < datas.size(); i++) {
                    ParentListStudentEntity.StudentsBean bean = datas.get(i);
                    if (bean.isClick()) {
                        studentId = bean.getStudentId();
                        studentName = bean.getName();
                    }
                }
                // The dialog is not dismissed here, so hiding it after a switch is left to the
                // listener.
                listener.onConfirmCut(studentId, studentName);
            }
        });
    }

    public void loadStudents(final ParentListStudentEntity students) {
        //放最前面
        List<ParentListStudentEntity.StudentsBean> data = students.getStudents();
        String studentId = ParentsApplication.getInstance().getLoginEntity().getStudentId();
        // Swaps the logged-in student's row into index 0: for example [A, B, C] with C current
        // becomes [C, B, A]. Because equals is called on the login student id, that id must be
        // non-null.
        for (int i = 0; i < data.size(); i++) {
            ParentListStudentEntity.StudentsBean studentBean = data.get(i);
            if (studentId.equals(studentBean.getStudentId())) {
                Collections.swap(data, 0, i);
            }
        }
        adapter.setNewData(data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.slChild:
                        //选中
                        List<ParentListStudentEntity.StudentsBean> datas = CutIdentityDialog.this.adapter.getData();
                        for (int i = 0; i < datas.size(); i++) {
                            ParentListStudentEntity.StudentsBean bean = datas.get(i);
                            if (bean != null) {
                                if (i == position) {
                                    bean.setClick(true);
                                } else {
                                    bean.setClick(false);
                                }
                            }
                        }
                        CutIdentityDialog.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.ivCutIdentityDel:
                        //删除
                        String currentStudentId = ParentsApplication.getInstance().getLoginEntity().getStudentId();
                        final ParentListStudentEntity.StudentsBean bean = CutIdentityDialog.this.adapter.getItem(position);
                        if (bean != null) {
                            // The logged-in student cannot be unbound, so this row only shows a
                            // toast and the handler returns without a prompt.
                            if (currentStudentId.equals(bean.getStudentId())) {
                                ToastUtils.showToast("当前孩子不可解绑！");

                                return;
                            }
                            //删除提示
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("温馨提示");
                            builder.setMessage("确定解绑该学生吗?");
                            builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //删除
                                    listener.onDeleteStudent(bean.getStudentId(),position);

                                }
                            });
                            builder.setNegativeButton("取消",null);
                            builder.show();

                        }
                        break;
                }

            }
        });
    }

    public int getStudentCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }
    /**
     * Repeats the reordering from loadStudents on the adapter's current data and sets it again so
     * the list refreshes.
     */
    public void moveCurrentStudentToTop(){
        if(adapter!=null){
            List<ParentListStudentEntity.StudentsBean> data = adapter.getData();
            String studentId = ParentsApplication.getInstance().getLoginEntity().getStudentId();
            for(int i=0;i<data.size();i++){
                ParentListStudentEntity.StudentsBean studentBean = data.get(i);
                if (studentId.equals(studentBean.getStudentId())) {
                    Collections.swap(data, 0, i);
                }
            }
            adapter.setNewData(data);
        }
    }
    /**
     * The position must still be a valid adapter index, such as the one delivered by
     * onDeleteStudent.
     */
    public void removeStudent(int position) {
        adapter.remove(position);
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setListener(CutIdentityListener listener) {
        this.listener = listener;
    }

    public interface CutIdentityListener {
        void onConfirmCut(String studentId, String studentName);

        void onDeleteStudent(String studentId, int position);

        void onClose();
    }
}
