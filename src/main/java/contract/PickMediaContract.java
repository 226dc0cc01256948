package contract;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The home screen's photo-picker contract: a PickVisualMediaRequest in, the picked Uri (null when
 * the picker is closed) out, as androidx.activity's PickVisualMedia does it.
 */
public class PickMediaContract extends ActivityResultContracts.PickVisualMedia {
}
