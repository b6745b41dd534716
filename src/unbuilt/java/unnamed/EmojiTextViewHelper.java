/*
 * Keeps a TextView's transformation method and input filters in step with an enabled flag. When
 * the flag is on, it wraps the current transformation in a TransformationWrapper and appends its
 * own FilterImpl. When the flag is off, it unwraps the transformation and strips the filters.
 * setEnabled stores the flag first, then reapplies both, so each step sees the new state.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends Checks {
  public final TextView textView;
  public final FilterImpl inputFilter;
  public boolean transformationEnabled;

  public EmojiTextViewHelper(TextView textView) {
    this.textView = textView;
    transformationEnabled = true;
    inputFilter = new FilterImpl(textView);
  }

  @Override
  public void onEnabledStateRefreshed(boolean enabled) {
    // A refresh reapplies only the transformation, and only when it is enabled.
    if(enabled) {
      applyTransformationMethod();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    transformationEnabled = enabled;
    applyTransformationMethod();
    textView.setFilters(applyFilters(textView.getFilters()));
  }

  @Override
  public InputFilter[] applyFilters(InputFilter[] filters) {
    if(!transformationEnabled) {
      // Keys are positions in the input array, so the second pass can skip them by index.
      SparseArray<InputFilter> sparseArray = new SparseArray<>(1);

      for(var i = 0; i < filters.length; i++) {
        InputFilter filter = filters[i];

        // Removes every FilterImpl, not just this helper's own instance. For example, [A, F, B]
        // becomes [A, B].
        if(filter instanceof FilterImpl) {
          sparseArray.put(i, filter);
        }
      }

      // When no FilterImpl is found, the input array itself is returned.
      if(sparseArray.size() != 0) {
        var length = filters.length;
        var inputFilters = new InputFilter[filters.length - sparseArray.size()];
        var index = 0;

        for(var i = 0; i < length; i++) {
          if(sparseArray.indexOfKey(i) < 0) {
            inputFilters[index++] = filters[i];
          }
        }

        filters = inputFilters;
      }

      return filters;
    }

    var length = filters.length;

    // Identity check, so calling this again does not add a second copy of the helper's filter.
    for(var i = 0; i < length; i++) {
      if(filters[i] == inputFilter) {
        return filters;
      }
    }
    
    // Copies the existing filters and appends the helper's filter as the last element.
    var inputFilters = new InputFilter[filters.length + 1];
    System.arraycopy(filters, 0, inputFilters, 0, length);
    inputFilters[length] = inputFilter;
    return inputFilters;
  }

  public void applyTransformationMethod() {
    TransformationMethod transformationMethod = textView.getTransformationMethod();

    if(transformationEnabled) {
      // Password transformations are left unwrapped, and an existing wrapper is not wrapped twice.
      if(!(transformationMethod instanceof TransformationWrapper)
          && !(transformationMethod instanceof PasswordTransformationMethod)) {
        transformationMethod = new TransformationWrapper(transformationMethod);
      }
    } else if(transformationMethod instanceof TransformationWrapper) {
      // Restores the method that the wrapper was built around.
      transformationMethod = ((TransformationWrapper) transformationMethod).original;
    }

    textView.setTransformationMethod(transformationMethod);
  }
}
