package hospital;

import java.util.ArrayList;
import java.util.List;

public class Hospital extends MedicalFacility {
    private double probAdmit;
    private List<Procedure> procedures;

    public Hospital(String name, double probAdmit) {
        super(name);
        this.probAdmit = probAdmit;
        this.procedures = new ArrayList<>();
    }

    public void addProcedure(Procedure procedure) {
        procedures.add(procedure);
    }

    /**
     * Hands out the live list, so callers that remove entries change this hospital.
     */
    public List<Procedure> getProcedures() {
        return procedures;
    }

    /**
     * Admits when a random draw in [0, 1) falls below probAdmit: 0 never admits, 1 always does.
     */
    @Override
    public boolean visit(Patient patient) {
        return Math.random() < probAdmit;
    }
}
