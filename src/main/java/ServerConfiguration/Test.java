/*
 * Manual check of ServerConnection that prints three results in turn: a connection check, the
 * result of adding one sample user, and the data fetched from a fixed URL.
 */
package ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Test {
	
	public static void main(String args[]) throws Exception {
		
		System.out.println(ServerConnection.checkConnection(ServerConnection.URLCheck));
		
		// The sample record is an ordered list of plain strings, and addUser receives it in this
		// order.
		List<String> userData=new ArrayList<String>();
		
		userData.add("19736");
		userData.add("Jane");
		userData.add("Doe");
		userData.add("jane.doe@example.com");
		userData.add("Corporate");
		
		System.out.println(ServerConnection.addUser(userData, ServerConnection.URLWrite));
		
		System.out.println(ServerConnection.getData("http://203.0.113.10/extractUserValue.php"));
	}
	
	
	
	
	
}
