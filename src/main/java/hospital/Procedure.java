/*
 * Describes a procedure with a name, description and elective flag; its id counter is separate
 * from those of patients and facilities, so procedures also number from 1.
 */
package hospital;

public class Procedure {
    private static int nextId = 1;

    private int id;
    private String name;
    private String description;
    /**
     * Read only by toString.
     */
    private boolean isElective;

    public Procedure(String name, String description, boolean isElective) {
        this.id = nextId++;
        this.name = name;
        this.description = description;
        this.isElective = isElective;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Id: " + id + ", Name: " + name + ", Description: " + description + ", Elective: " + isElective;
    }
}
