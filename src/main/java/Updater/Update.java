/*
 * Compares the local git HEAD commit with the remote HEAD of the repository whose URI is stored in
 * a text file. When the two differ, it can write and launch a Windows batch script that stops the
 * running application, stashes local changes, pulls, reruns this updater with argument 3 and
 * restarts the application. The first command-line argument picks the mode: 1 asks for
 * confirmation, 2 proceeds without asking, and any other value only checks.
 */
package Updater;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Scanner;

public class Update {

	/**
	 * Relative to the working directory; the file holds the repository URI.
	 */
	public static String repositoryPathFile="Imp/repository.txt";
	public static String updateBatchFilePath="Updater.bat";
	
	/**
	 * Ends the JVM with status 0 instead of returning when the file is missing, lacks an "https"
	 * or "SSH" substring, or cannot be read.
	 */
	public static String getRepositoryPath(String repositoryPathFile)
	{
		File repositoryURIFile=new File(repositoryPathFile);
		String repositoryPath="";
		try {
			if(!repositoryURIFile.exists())
			{
				System.out.println("Error no repository link file found");
				System.exit(0);
			}
				
			FileReader objIn= new FileReader(repositoryURIFile);
			BufferedReader bufIn=new BufferedReader(objIn);
			
			String temp="";
			
			// Lines are joined with no separator, so lines "ab" and "cd" give "abcd".
			while((temp=bufIn.readLine())!=null)
			{
				repositoryPath+=temp;
			}
			
			objIn.close();
			
			// The match is case-sensitive, so a URI containing only lowercase "ssh" is rejected.
			if(!(repositoryPath.contains("https") || repositoryPath.contains("SSH")))
			{
				System.out.println("Error no repository link URI found");
				System.exit(0);
			}
			
			repositoryPath.replaceAll("\n"," ");
			repositoryPath=repositoryPath.trim();
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
		
		
		return repositoryPath;
	}
	
	/**
	 * Runs git in the JVM's working directory, so that directory must be inside the checkout; on
	 * failure it prints the trace and returns whatever output was read, possibly an empty string.
	 */
	public static String getLocalVersion()
	{
		String localVersion="";
		
		try {
			
			Process p = Runtime.getRuntime().exec("git rev-parse HEAD" );
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String temp="";
			
			while((temp=stdInput.readLine())!=null)
			{
				localVersion+=temp;
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		localVersion.replaceAll("\n"," ");
		localVersion=localVersion.trim();
		return localVersion; 
		
	}
	
	/**
	 * The URI is read again through getRepositoryPath; the ls-remote output is the hash, a tab and
	 * "HEAD", so removing "HEAD" and trimming leaves a hash that can be compared with
	 * getLocalVersion.
	 */
	public static String getRemoteVersion(String repositoryURI)
	{
		String remoteVersion="";
		
		try {
			
			Process p = Runtime.getRuntime().exec("git ls-remote "+getRepositoryPath(repositoryPathFile)+" HEAD" );
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String temp="";
			
			while((temp=stdInput.readLine())!=null)
			{
				remoteVersion+=temp;
			}	
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		remoteVersion=remoteVersion.replaceAll("\n", " ");
		remoteVersion=remoteVersion.replace("HEAD","");
		remoteVersion=remoteVersion.trim();
		return remoteVersion;
		
	}
	
	public static boolean checkUpdate(String repositoryURI)
	{
		String localVersion=getLocalVersion();
		String remoteVersion=getRemoteVersion(repositoryURI);
		System.out.println(localVersion);
		System.out.println(remoteVersion);
		// Any mismatch counts as an update, including an empty string from a failed git call.
		if(!localVersion.equals(remoteVersion)) {
			
			System.out.println("New Update found, need permission to proceed");
			return true;
		}
		
		else {
			
			System.out.println("System upto date");
			return false;
		}
		
	}
	
	public static void updatePackage(String repositoryURI,int processType) {
		
		
		// Only "Y" or "y" proceeds; any other answer returns without writing the script.
		if(processType==1)
		{
			System.out.println("Proceed to update?[Y/N]");
			Scanner scan=new Scanner(System.in);
			String ch=scan.next();
			if(ch.equals("Y")||ch.equals("y"))
			{
				try {
					
					// Deleting first ensures the file holds only this run's script.
					File updateBatchFile=new File(updateBatchFilePath);
					if(updateBatchFile.exists())
						updateBatchFile.delete();
					updateBatchFile.createNewFile();
					FileWriter fileWrite=new FileWriter(updateBatchFile);
					String processFilter="%AutoTut.jar%";
					// The script waits five seconds, kills the executable by image name and any
					// process whose command line contains the jar name, then stashes and pulls.
					System.out.println("timeout 5\ntaskkill /IM \"AutoTut.exe\"\nwmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate\n");
					fileWrite.append("timeout 5\ntaskkill /IM \"AutoTut.exe\"\nwmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate\n");
					fileWrite.append("git stash\ngit pull\n");
					// Argument 3 makes the rerun updater only check versions, so the script never
					// loops into another update.
					fileWrite.append("java -jar Updater.jar 3\n"
							+ "timeout 5\n"
							+ "AutoTut.exe\nexit\n");
			        fileWrite.close();
			        // "start" runs the script in its own console, so it keeps running after this
			        // JVM's matching processes are terminated.
			        Runtime.getRuntime().exec("cmd /c start "+updateBatchFilePath);
			        Runtime.getRuntime().exec("wmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate");
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		if(processType==2)
		{
			try {
				File updateBatchFile=new File(updateBatchFilePath);
				if(updateBatchFile.exists())
					updateBatchFile.delete();
				updateBatchFile.createNewFile();
				FileWriter fileWrite=new FileWriter(updateBatchFile);
				String processFilter="%AutoTut.jar%";
				System.out.println("timeout 5\ntaskkill /IM \"AutoTut.exe\"\nwmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate\n");
				fileWrite.append("timeout 5\ntaskkill /IM \"AutoTut.exe\"\nwmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate\n");
				fileWrite.append("git stash\ngit pull\n");
				fileWrite.append("java -jar Updater.jar 3\n"
						+ "timeout 5\n"
						+ "AutoTut.exe\nexit\n");
		        fileWrite.close();
		        Runtime.getRuntime().exec("cmd /c start "+updateBatchFilePath);
		        Runtime.getRuntime().exec("wmic Path win32_process Where \"CommandLine Like '"+processFilter+"'\" Call Terminate");
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true whenever versions differ, even if no script was launched; a non-numeric first
	 * argument makes parseInt throw.
	 */
	public static boolean update(String args[]) {
		String repositoryURI=getRepositoryPath(repositoryPathFile);
		if(checkUpdate(repositoryURI)) {
			if(args.length>0)
				updatePackage(repositoryURI,Integer.parseInt(args[0]));
			return true;
		}
		
		return false;
	}
	
	public static void main(String args[]) {
		update(args);
	}

	
	
}
