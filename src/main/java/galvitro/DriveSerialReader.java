/*
 * Reads a Windows drive's volume serial number by writing a short VBScript to a temporary file and
 * running it with cscript. It returns the script's trimmed standard output. The drive argument is
 * put into the script text as is, so "C" selects drive C.
 */
package galvitro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public final class DriveSerialReader {

    
    public static String readDriveSerial(String drive) throws IOException {
        String result  = "";
        File file      = File.createTempFile("realhowto", ".vbs");
        file.deleteOnExit();
        FileWriter fw  = new java.io.FileWriter(file);
        String vbs     = 	"Set objFSO = CreateObject(\"Scripting.FileSystemObject\")\n"
                            + "Set colDrives = objFSO.Drives\n"
                            + "Set objDrive = colDrives.item(\"" + drive + "\")\n"
                            + "Wscript.Echo objDrive.SerialNumber";
        fw.write(vbs);
        fw.close();
        // //NoLogo keeps the cscript banner out of the output, so only the echoed serial is read;
        // output lines are joined with no separator.
        Process process = Runtime.getRuntime().exec(new String[] {"cscript", "//NoLogo", file.getPath()});
        BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = input.readLine()) != null) {
            result += line;
        }
        input.close();
        return result.trim();
    }
}
