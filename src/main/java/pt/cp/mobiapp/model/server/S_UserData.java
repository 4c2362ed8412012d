/*
 * Holds one user's account record: login, contact and invoicing details, corporate data,
 * notification settings, travel mates and stored pocket timetables. Everything is plain get/set
 * state except a few helpers. hasNotificationService checks the notification settings for a
 * service id. getOrderedTravelMates sorts the stored list in place. The two remove methods rebuild
 * the timetable array without the matching entries. Nothing is validated on assignment, so any
 * field may be null unless the caller set it.
 */
package pt.cp.mobiapp.model.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import pt.cp.mobiapp.model.PocketScheduleItem;

public class S_UserData
{
    private String username;
    private String crmClientID;
    private String password;
    private String name;

    // taxpayer information
    private String invoiceTaxCountry;
    private String invoiceTaxNumber;
    private String invoiceTaxName;
    private String discountPreferenceId;
    private String idCardType;
    private String idCardNumber;

    // corporate information
    private boolean corporate;
    private String corportateDiscount;
    private String corporateName;
    private String corporateTaxNumber;

    private S_NotificationSettings notificationSettings;

    private String firstName;
    private ArrayList<S_TravelMates> travelMates;

    private S_PocketScheduleItem[] pocketTimetables;

    /**
     * Only stored and passed along by the constructors and accessors here; no method in this class
     * reads or changes it on its own.
     */
    private boolean needSync;

    public S_UserData() {
    }

    public S_UserData(String username, String crmClientID, String password, String name, String invoiceTaxCountry,
                      String invoiceTaxNumber, String invoiceTaxName, String discountPreferenceId,
                      String idCardType, String idCardNumber, boolean corporate, String corportateDiscount,
                      String corporateName, String corporateTaxNumber, S_NotificationSettings notificationSettings,
                      String firstName, ArrayList<S_TravelMates> travelMates, S_PocketScheduleItem[] pocketTimetables,
                      boolean needSync)
    {
        this.username = username;
        this.crmClientID = crmClientID;
        this.password = password;
        this.name = name;
        this.invoiceTaxCountry = invoiceTaxCountry;
        this.invoiceTaxNumber = invoiceTaxNumber;
        this.invoiceTaxName = invoiceTaxName;
        this.discountPreferenceId = discountPreferenceId;
        this.idCardType = idCardType;
        this.idCardNumber = idCardNumber;
        this.corporate = corporate;
        this.corportateDiscount = corportateDiscount;
        this.corporateName = corporateName;
        this.corporateTaxNumber = corporateTaxNumber;
        this.notificationSettings = notificationSettings;
        this.firstName = firstName;
        this.travelMates = travelMates;
        this.pocketTimetables = pocketTimetables;
        this.needSync = needSync;
    }

    /**
     * Copies every field through the getters, which return the fields directly. The new object
     * therefore shares the same travel-mate list, timetable array and notification settings object
     * with the source. Changing the contents of one is visible in the other, while replacing a
     * whole field is not.
     */
    public S_UserData(S_UserData clone) {
        this(clone.getUsername(), clone.getCrmClientID(), clone.getPassword(),
                clone.getName(), clone.getInvoiceTaxCountry(),
                clone.getInvoiceTaxNumber(), clone.getInvoiceTaxName(),
                clone.getDiscountPreferenceId(), clone.getIdCardType(), clone.getIdCardNumber(),
                clone.isCorporate(), clone.getCorportateDiscount(),
                clone.getCorporateName(), clone.getCorporateTaxNumber(),
                clone.getNotificationSettings(), clone.getFirstName(), clone.getTravelMates(),
                clone.getPocketTimetables(), clone.isNeedSync());
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getCrmClientID()
    {
        return crmClientID;
    }

    public void setCrmClientID(String crmClientID)
    {
        this.crmClientID = crmClientID;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isCorporate()
    {
        return corporate;
    }

    public void setCorporate(boolean corporate)
    {
        this.corporate = corporate;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public S_NotificationSettings getNotificationSettings()
    {
        return notificationSettings;
    }

    /**
     * Returns false when there are no settings, no service array or an empty one; otherwise it
     * scans linearly and stops at the first equal id. For example, services {2, 5} with serviceId
     * 5 gives true, and with serviceId 3 gives false.
     */
    public boolean hasNotificationService(int serviceId)
    {
        if(notificationSettings == null || notificationSettings.getServices() == null ||
                notificationSettings.getServices().length == 0)
            return false;
        for(int service: notificationSettings.getServices())
            if(service == serviceId)
                return true;
        return false;
    }

    public boolean isNeedSync()
    {
        return needSync;
    }

    public void setNeedSync(boolean needSync)
    {
        this.needSync = needSync;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getInvoiceTaxCountry()
    {
        return invoiceTaxCountry;
    }

    public void setInvoiceTaxCountry(String invoiceTaxCountry)
    {
        this.invoiceTaxCountry = invoiceTaxCountry;
    }

    public String getInvoiceTaxNumber()
    {
        return invoiceTaxNumber;
    }

    public void setInvoiceTaxNumber(String invoiceTaxNumber)
    {
        this.invoiceTaxNumber = invoiceTaxNumber;
    }

    public String getInvoiceTaxName()
    {
        return invoiceTaxName;
    }

    public void setInvoiceTaxName(String invoiceTaxName)
    {
        this.invoiceTaxName = invoiceTaxName;
    }

    public String getDiscountPreferenceId()
    {
        return discountPreferenceId;
    }

    public void setDiscountPreferenceId(String discountPreferenceId)
    {
        this.discountPreferenceId = discountPreferenceId;
    }

    public String getIdCardType()
    {
        return idCardType;
    }

    public void setIdCardType(String idCardType)
    {
        this.idCardType = idCardType;
    }

    public String getIdCardNumber()
    {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber)
    {
        this.idCardNumber = idCardNumber;
    }

    public String getCorportateDiscount()
    {
        return corportateDiscount;
    }

    public void setCorportateDiscount(String corportateDiscount)
    {
        this.corportateDiscount = corportateDiscount;
    }

    public String getCorporateName()
    {
        return corporateName;
    }

    public void setCorporateName(String corporateName)
    {
        this.corporateName = corporateName;
    }

    public String getCorporateTaxNumber()
    {
        return corporateTaxNumber;
    }

    public void setCorporateTaxNumber(String corporateTaxNumber)
    {
        this.corporateTaxNumber = corporateTaxNumber;
    }

    public void setNotificationSettings(S_NotificationSettings notificationSettings)
    {
        this.notificationSettings = notificationSettings;
    }

    public S_PocketScheduleItem[] getPocketTimetables()
    {
        return pocketTimetables;
    }

    public void setPocketTimetables(S_PocketScheduleItem[] pocketTimetables)
    {
        this.pocketTimetables = pocketTimetables;
    }

    public ArrayList<S_TravelMates> getTravelMates()
    {
        return travelMates;
    }

    /**
     * Sorts the stored list itself rather than a copy, so later calls to getTravelMates also see
     * the sorted order. It needs a non-null list and non-null ids, because each id's compareTo is
     * called.
     */
    public ArrayList<S_TravelMates> getOrderedTravelMates()
    {
        // Ascending by id: mates with ids 3, 1, 2 end up as 1, 2, 3. Ties return 0, so equal ids
        // keep no defined relative order beyond what the sort's stability gives.
        Collections.sort(travelMates, new Comparator<S_TravelMates>()
        {
            @Override
            public int compare(S_TravelMates first, S_TravelMates second)
            {
                if(first.getId().compareTo(second.getId()) > 0)
                    return 1;
                else if(first.getId().compareTo(second.getId()) < 0)
                    return -1;
                else
                    return 0;

            }
        });
        return travelMates;
    }

    public void setTravelMates(ArrayList<S_TravelMates> travelMates)
    {
        this.travelMates = travelMates;
    }

    /**
     * Wraps the single item in a list so the batch method does the work. A null item gives an
     * empty list, and the batch method then returns without touching the timetables.
     */
    public void removePocketSchedule(PocketScheduleItem pocketSchedule)
    {
        ArrayList<PocketScheduleItem> list = new ArrayList<>();
        if(pocketSchedule != null)
            list.add(pocketSchedule);
        removePocketSchedules(list);
    }

    /**
     * Keeps every stored timetable whose code matches none of the given ids, preserving the
     * original order. The result goes into a new array instead of editing the old one, so anyone
     * still holding the previous array keeps its old contents.
     */
    public void removePocketSchedules(ArrayList<PocketScheduleItem> pocketScheduleItems)
    {
        if(pocketScheduleItems == null || pocketScheduleItems.size() == 0)
            return;
        S_PocketScheduleItem[] pSchedules = getPocketTimetables();
        // With no stored timetables there is nothing to filter, and the field is left exactly as
        // it was, including staying null.
        if(pSchedules != null && pSchedules.length > 0)
        {
            ArrayList<S_PocketScheduleItem> ps = new ArrayList<>();
            for(S_PocketScheduleItem scheduleItem: pSchedules)
            {
                boolean keep = true;
                // The inner loop does not stop at the first match, so duplicate ids in the request
                // are harmless. For example, codes 5, 7, 9 with a request for 7 leave an array of
                // codes 5 and 9.
                for(PocketScheduleItem pocketSchedule: pocketScheduleItems)
                    if(pocketSchedule.getId() == scheduleItem.getCode())
                        keep = false;
                if (keep)
                    ps.add(scheduleItem);
            }
            setPocketTimetables(ps.toArray(new S_PocketScheduleItem[ps.size()]));
        }
    }

    @Override
    public String toString()
    {
        // Puts one field per line. The travel-mate list is not included, and the timetables are
        // expanded element by element through Arrays.toString.
        return "S_UserData{" + "\n" +
                "username='" + username + "'" + "\n" +
                "crmClientID='" + crmClientID + '\'' + ", " + "\n" +
                "password='" + password + '\'' + ", " + "\n" +
                "name='" + name + '\'' + ", " + "\n" +
                "invoiceTaxCountry='" + invoiceTaxCountry + '\'' + ", " + "\n" +
                "invoiceTaxNumber='" + invoiceTaxNumber + '\'' + ", " + "\n" +
                "invoiceTaxName='" + invoiceTaxName + '\'' + ", " + "\n" +
                "discountPreferenceId='" + discountPreferenceId + '\'' + ", " + "\n" +
                "idCardType='" + idCardType + '\'' + ", " + "\n" +
                "idCardNumber='" + idCardNumber + '\'' + ", " + "\n" +
                "corporate=" + corporate + ", " + "\n" +
                "corportateDiscount='" + corportateDiscount + '\'' + ", " + "\n" +
                "corporateName='" + corporateName + '\'' + ", " + "\n" +
                "corporateTaxNumber='" + corporateTaxNumber + '\'' + ", " + "\n" +
                "notificationSettings=" + notificationSettings + ", " + "\n" +
                "firstName='" + firstName + '\'' + ", " + "\n" +
                "pocketTimetables=" + Arrays.toString(pocketTimetables) + ", " + "\n" +
                "needSync=" + needSync + "}";
    }
}
