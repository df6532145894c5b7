package hospital;

public class Clinic extends MedicalFacility {
    private double fee;
    private double gapPercent;

    public Clinic(String name, double fee, double gapPercent) {
        super(name);
        this.fee = fee;
        this.gapPercent = gapPercent;
    }

    /**
     * Charges the patient and admits nobody: a private patient pays the whole fee, any other
     * patient the gap, fee * gapPercent / 100.
     */
    @Override
    public boolean visit(Patient patient) {
        patient.charge(patient.isPrivate() ? fee : fee * gapPercent / 100);
        return false;
    }
}
