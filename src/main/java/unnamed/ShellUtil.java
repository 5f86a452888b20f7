/*
 * Runs an external command through Runtime.exec and gathers what it prints, one list entry per
 * line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ShellUtil {
   // Runs the command and returns its output lines, or null if it could not be run or read.
   public static ArrayList execAndReadLines(String[] command) {
      ArrayList lines = null;

      Process process;
      try {
         process = Runtime.getRuntime().exec(command);
      } catch (Throwable e) {
         return lines;
      }

      lines = new ArrayList();
      // Only standard output is read, in the platform default charset; the method returns when
      // that stream ends, without waiting for the process to exit.
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

      try {
         while(true) {
            String line = reader.readLine();
            if(line == null) {
               break;
            }

            lines.add(line);
         }

         reader.close();
         return lines;
      } catch (Throwable e) {
         // A read failure discards any lines already gathered and returns null, whether or not
         // close succeeds.
         try {
            reader.close();
            lines = null;
         } catch (Throwable closeError) {
            lines = null;
         }
      }

      return lines;
   }
}
