package zalvetro;

import Dati.FileDownload;
import Dati.Statici;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.FileReader;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class ZalveTroApp extends SingleFrameApplication {
    
	@Override protected void startup() {

		WizardLVettura wiz=new WizardLVettura(null,true);
		show(wiz);

	}

	@Override protected void configureWindow(Window root) {}

	public static ZalveTroApp getApplication() {return Application.getInstance(ZalveTroApp.class);}

	public static void main(String[] args) 
	{

		// The first argument is kept as the command line only when two or more arguments are
		// given, with any log redirection text removed.
		if (args.length>1)
		{
			Statici.commandLine=args[0].replace(">testsoft.log","");

		}
		try (BufferedReader ft = new BufferedReader(new  FileReader("./twain.conf")))
		{
		    //leggo se abilitare il ricoh e se disabilitare il rilevamento
		    // First line sets ricoh, second disabilitarilevamento. A missing file or line only
		    // prints the trace and keeps the earlier values.
		    Statici.ricoh=ft.readLine().equals("yes");
		    Statici.disabilitarilevamento=ft.readLine().equals("yes");
			
		}
		catch (Exception ec){ec.printStackTrace();}
		
		// Read after twain.conf, so the first line here overrides the ricoh value set above.
		try (BufferedReader ft = new BufferedReader(new  FileReader("./model-one.conf")))
		{
		    //leggo se abilitare il ricoh e la decodifica con OCR
			Statici.ricoh=ft.readLine().equals("yes");
			Statici.decodewithocr=ft.readLine().equals("yes");
			
		}
		catch (Exception ec){ec.printStackTrace();}
			
					
	   // Any failure in this block, including the update check, skips launch and prints only the
	   // parameters message.
	   try
	   {
		   FileDownload.checkUpdate("http://activation.example//gpodattivazione.aspx?windowsserial="+args[0]+"&app=gpod1","1");
						
		   Statici.ReadProperties();
	   	   launch(ZalveTroApp.class, args);
	   }
	   catch(Exception e){System.out.println("I parametri di lancio non sono corretti!!");}
	}

}
