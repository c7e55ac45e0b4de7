// Stands in for the obfuscated task continuation (bolts.Continuation).
package a;

public interface a_2 {
	Object a(c task) throws Exception;
}
