/*
 * Extension properties that look up the age calculator's day, month and year fields, error text,
 * buttons and result texts by id in the fragment's view, anew on each access. Each one gives null
 * before the view exists or after it is destroyed.
 */
package kotlinx.android.synthetic.main.fragment_age_calc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ids.ViewIds

// The views of fragment_age_calc, looked up in the fragment's view as the synthetic accessors did.
val Fragment.edtDay: EditText? get() = view?.findViewById(ViewIds.edtDay)
val Fragment.edtMonth: EditText? get() = view?.findViewById(ViewIds.edtMonth)
val Fragment.edtYear: EditText? get() = view?.findViewById(ViewIds.edtYear)
val Fragment.errorText: TextView? get() = view?.findViewById(ViewIds.errorText)
val Fragment.btnCalculate: View? get() = view?.findViewById(ViewIds.btnCalculate)
val Fragment.btnClear: View? get() = view?.findViewById(ViewIds.btnClear)
val Fragment.txtTDay: TextView? get() = view?.findViewById(ViewIds.txtTDay)
val Fragment.txtTMonth: TextView? get() = view?.findViewById(ViewIds.txtTMonth)
val Fragment.txtTYear: TextView? get() = view?.findViewById(ViewIds.txtTYear)
