/*
 * Runs one uploadFileOtherServer call for a fixed local text file.
 */
package Dati;

public class textTxt
{

    public static void main(String[] args)
    {
        Statici.uploadFileOtherServer("c:/daelaborare/20110125115751750.txt");
    }
}
