package Dati;

/**
 * Base thread that carries a completion flag and an integer error code for subclasses to set.
 * Statici.UploadThread collects instances.
 */
public abstract class UpThread extends Thread {

    private boolean concluso = false;
    private int error = 0;

    /**
     * @return the concluso
     */
    public boolean isConcluso() {
        return concluso;
    }

    /**
     * @param concluso the concluso to set
     */
    public void setConcluso(boolean concluso) {
        this.concluso = concluso;
    }

    /**
     * @return the error
     */
    public int getError() {
        return error;
    }

    /**
     * @param error the error to set
     */
    public void setError(int error) {
        this.error = error;
    }
}
