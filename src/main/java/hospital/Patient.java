/*
 * Keeps a patient's name, private status and the sum of charges made against it. Ids come from one
 * counter shared by all patients, so they run 1, 2, 3 in creation order, and toString reports the
 * current balance.
 */
package hospital;

public class Patient {
    private static int nextId = 1;

    private int id;
    private String name;
    private boolean isPrivate;
    /**
     * Starts at 0.0, since the constructor never sets it, and changes only through charge.
     */
    private double balance;

    public Patient(String name, boolean isPrivate) {
        this.id = nextId++;
        this.name = name;
        this.isPrivate = isPrivate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Adds a visit's charge to what the patient has been charged so far.
     */
    public void charge(double amount) {
        balance += amount;
    }

    @Override
    public String toString() {
        return "Id: " + id + ", Name: " + name + ", Private: " + isPrivate + ", Balance: " + balance;
    }
}
