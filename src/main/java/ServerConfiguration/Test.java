package ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Test {
	
	/**
	 * Runs a connection check, a user insert and a data fetch in order against the same host,
	 * printing each result.
	 */
	public static void main(String args[]) throws Exception {
		
		ServerConnection serverConnection=new ServerConnection();
		System.out.println(ServerConnection.checkConnection("http://203.0.113.10/checkConnection.php"));
		
		List<String> userData=new ArrayList<String>();
		
		userData.add("19736");
		userData.add("Jane");
		userData.add("Doe");
		userData.add("jane.doe@example.com");
		userData.add("Corporate");
		
		System.out.println(ServerConnection.addUser(userData, "http://203.0.113.10/writeData.php"));
		
		System.out.println(ServerConnection.getData("http://203.0.113.10/extractUserValue.php"));
	}
	
	
	
	
	
}
