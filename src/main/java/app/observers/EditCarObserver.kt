/*
 * Handles the car-info response for the edit car screen, branching on the status inside the
 * Resource wrapper. While loading, a progress dialog shows. On success, the color and make
 * spinners are filled and set to the car's current values; failures go to a message dialog or the
 * error reporter.
 */
package app.observers

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.lifecycle.Observer
import app.common.state.Resource
import app.common.state.callback.ApiMessageException
import app.extensions.buildMessageDialog
import app.model.CarsInfoResult
import app.resources.ViewIds
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.EditCarActivity

class EditCarObserver : Observer<Any>{
    val activity: EditCarActivity

    constructor(activity: EditCarActivity) {
        this.activity = activity
    }

    override fun onChanged(responseObject: Any?): Unit {
        // A null value returns without action. Any other value is cast to Resource, so the
        // LiveData must emit only that type.
        val result = responseObject as Resource<CarsInfoResult>? ?: return
        val resultStatus = result.status

        when (resultStatus) {
            is app.common.state.Success -> {
                EditCarActivity.getProgressDialog(activity).dismiss()

                val carsInfoResult = result.data

                // Only a body whose status is "success" fills the spinners. A null body or any
                // other status shows its message in a dialog, where a null message appears as
                // "null".
                if (carsInfoResult?.status == "success") {
                    var allCarMakes = carsInfoResult.data.make.toMutableList()
                    // "Other" goes last so that a make missing from the server list can still be
                    // chosen, with its name typed into etOtherMake.
                    allCarMakes.add("Other")
                    var allCarColors = carsInfoResult.data.colors
                    val colorSpinner = activity.findViewById<Spinner>(ViewIds.spinnerCarColor)
                    colorSpinner.adapter = ArrayAdapter<String>(activity, R.layout.support_simple_spinner_dropdown_item, allCarColors)
                    val colorAdapter = colorSpinner.adapter as ArrayAdapter<String>
                    val color = EditCarActivity.getCarDetail(activity).color
                    // getPosition gives -1 if the stored color is not in the list, and that value
                    // is passed on to setSelection unchanged.
                    val colorPosition = colorAdapter.getPosition(color)
                    activity.findViewById<Spinner>(ViewIds.spinnerCarColor).setSelection(colorPosition)

                    val makeSpinner = activity.findViewById<Spinner>(ViewIds.spinnerCarMake)
                    makeSpinner.adapter = ArrayAdapter<String>(activity, R.layout.support_simple_spinner_dropdown_item, allCarMakes)
                    val makeAdapter = makeSpinner.adapter as ArrayAdapter<String>

                    // The make is the first space-separated word of the stored name; for example,
                    // "Zeta GT" gives "Zeta", and a one-word name is used whole.
                    val makeName = EditCarActivity.getCarDetail(activity).name.split(" ")[0]

                    val makePosition = makeAdapter.getPosition(makeName)
                    // A make absent from the list selects "Other" and writes the parsed word into
                    // etOtherMake; for example, "Zeta" not in the list selects "Other" and writes
                    // "Zeta".
                    if (makePosition == -1) {
                        activity.findViewById<Spinner>(ViewIds.spinnerCarMake).setSelection(makeAdapter.getPosition("Other"))
                        activity.findViewById<EditText>(ViewIds.etOtherMake).setText(makeName)
                    } else {
                        activity.findViewById<Spinner>(ViewIds.spinnerCarMake).setSelection(makePosition)
                    }

                } else {
                    buildMessageDialog(activity, "", carsInfoResult?.message.toString()).show()
                }
            }
            is app.common.state.Loading -> {
                // Success and Error both dismiss this dialog, so each request is expected to end
                // in one of them.
                EditCarActivity.getProgressDialog(activity).show()
            }
            is app.common.state.Error -> {
                EditCarActivity.getProgressDialog(activity).dismiss()
                // A null throwable is replaced by a new ApiMessageException, so the reporter
                // always receives an error object.
                EditCarActivity.getErrorReporter(activity).report(result.throwable
                    ?: ApiMessageException())
            }
        }
    }
}
