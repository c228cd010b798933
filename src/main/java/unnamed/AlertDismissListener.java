package unnamed;

/**
 * Told when the Ok command of an OkAlert is chosen.
 */
public interface AlertDismissListener
	{
	void dismissed();
	}
