/*
 * Holds one device declaration: its type, name, port text, a number and a comment, each with a
 * getter and setter. compare orders two entries by type and then by name, returning a Boolean that
 * is null when both type and name match.
 */
package alsator;

public class DeviceData 
{
    private String deviceType;
    private String deviceName;
    private String devicePort;
    private int deviceNumber;
    private String comments;
    
    /**
     * Leaves devicePort null and deviceNumber 0, so readers of entries built this way must allow
     * for a null port.
     */
    public DeviceData(String dt, String dn, String com)
    {
        deviceType=dt;
        deviceName=dn;
        comments=com;
    }
    public DeviceData(String dt, String dn, String dp, int dnum, String com)
    {
        deviceType=dt;
        deviceName=dn;
        devicePort=dp;
        deviceNumber=dnum;
        comments=com;
    }
    public String getDeviceName()
    {
        return deviceName;
    }
    public String getDeviceType()
    {
        return deviceType;
    }
    public String getDevicePort()
    {
        return devicePort;
    }
    public int getDeviceNumber()
    {
        return deviceNumber;
    }
    public String getComments()
    {
        return comments;
    }
    public void setDeviceName(String deviceName)
    {
        this.deviceName=deviceName;
    }
    public void setDeviceType(String deviceType)
    {
        this.deviceType=deviceType;
    }
    public void setDevicePort(String devicePort)
    {
        this.devicePort=devicePort;
    }
    public void setDeviceNumber(int deviceNumber)
    {
        this.deviceNumber=deviceNumber;
    }
    public void setComments(String comments)
    {
        // Turns each newline into a backslash followed by n, so the comment fits after the marker
        // on one source line. The constructors store their comment unchanged, and a null argument
        // throws NullPointerException here.
        this.comments=comments.replace("\n", "\\n");
    }
    public Boolean compare(DeviceData dd)
    {
        //returns t/f of if dd is greater than this.
        //returns null if type and name are both equal
        int i = deviceType.compareTo(dd.getDeviceType());
        // Example: type Jaguar against Victor gives a negative compareTo, so the result is true.
        // With equal types the names decide in the same way. Names that are not equal never
        // compare as zero, so null comes only from identical type and name.
        if(i==0)
        {
            if(deviceName.equals(dd.getDeviceName()))
                return null;
            i=deviceName.compareTo(dd.getDeviceName());
            if(i<0)
                return true;
            else if(i>0)
                return false;
        }
        else if(i<0)
            return true;
        else if(i>0)
            return false;
        return null;
    }
}
