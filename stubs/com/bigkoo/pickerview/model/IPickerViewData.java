// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView, not
// served here): an item that names itself in a picker wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
