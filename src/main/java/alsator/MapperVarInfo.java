/*
 * Plain holder of a type, line, port and comment text in public mutable fields, set by the
 * four-argument constructor or directly.
 */
package alsator;

public class MapperVarInfo {
    public MapperVarInfo() {
        
    }
    
    public MapperVarInfo(int t, int l, int p, String c) {
        this.type = t;
        this.line = l;
        this.port = p;
        this.comments = c;
    }
    
    @Override
    public String toString() {
        return "MapperVarInfo={type=" + type + "; line=" + line + "; port=" + port + "; comments=\"" + comments + "\"}";
    }
    
    /**
     * With the no-argument constructor, the int fields stay at -1 and comments stays empty.
     */
    public int type = -1;
    public int line = -1;
    public int port = -1;
    public String comments = "";
}
