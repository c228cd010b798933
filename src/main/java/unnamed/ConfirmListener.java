package unnamed;

/**
 * Receives the answer of a ConfirmAlert.
 */
public interface ConfirmListener
{
    void onConfirm();

    void onCancel();
}
