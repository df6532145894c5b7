package hospital;

/**
 * Base of hospitals and clinics. All facilities share one id counter, so ids run 1, 2, 3... in
 * creation order whatever the kind.
 */
public abstract class MedicalFacility {
    private static int nextId = 1;

    private int id;
    private String name;

    public MedicalFacility(String name) {
        this.id = nextId++;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Carries out the patient's visit and returns whether the patient is admitted.
     */
    public abstract boolean visit(Patient patient);
}
