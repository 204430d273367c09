/*
 * An empty bottom-sheet dialog fragment that adds nothing to its Material base.
 */
package cn.solneza.com.version3.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class QuickAskDialog extends BottomSheetDialogFragment {
}
