/*
 * Reuses the PIN change dialog for the parent lock password. It passes the parent layout, its six
 * view ids in the order old, new, again, tip, confirm, cancel, and the parent lock key and default
 * value.
 */
package com.test.dialog;

import android.content.Context;

import com.test.bo.ConstVar;
import com.test.m3.R;

// 家长锁密码修改：与PIN码修改规则相同，保存在Adult_lock中
public class ParentLockModifyDialog extends PinCodeMutifyDialog {

	public ParentLockModifyDialog(Context context) {
		super(context, R.layout.parent_dialog_view, new int[] { R.id.et_parent_old_pwd, R.id.et_parent_new_pwd,
				R.id.et_parent_input_again, R.id.tv_parent_modify_tip, R.id.btn_parent_confirm, R.id.btn_parent_cancel },
				ConstVar.PARENT_LOCK_NAME, ConstVar.PARENT_LOCK_PWD);
	}
}
