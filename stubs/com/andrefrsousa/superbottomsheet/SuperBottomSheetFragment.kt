// Stand-in for com.andrefrsousa:SuperBottomSheet, which no registry serves: the callers use only the
// DialogFragment members, so Material's BottomSheetDialogFragment does the work.
package com.andrefrsousa.superbottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SuperBottomSheetFragment : BottomSheetDialogFragment()
