/*
 * Keeps one named service's patients and medical facilities in insertion-ordered lists and lets a
 * procedure be attached to a hospital chosen by facility id. The getters hand out the live lists,
 * so whatever a caller adds or removes through them changes the service itself.
 */
package hospital;

import java.util.ArrayList;
import java.util.List;

public class HealthService {
    private String name;
    private List<Patient> patients;
    private List<MedicalFacility> facilities;

    public HealthService(String name) {
        this.name = name;
        this.patients = new ArrayList<>();
        this.facilities = new ArrayList<>();
    }

    public void addPatient(Patient patient) {
        patients.add(patient);
    }

    public void addFacility(MedicalFacility facility) {
        facilities.add(facility);
    }

    public void addProcedureToFacility(int facilityId, Procedure procedure) {
        MedicalFacility facility = findFacilityById(facilityId);
        // instanceof is false for null, so an id that matches no facility, or matches one that is
        // not a Hospital, changes nothing and raises no error.
        if (facility instanceof Hospital) {
            ((Hospital) facility).addProcedure(procedure);
        }
    }

    public List<Patient> getPatients() {
        return patients;
    }

    public List<MedicalFacility> getFacilities() {
        return facilities;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan that returns the first facility with an equal id, or null when none has it.
     */
    private MedicalFacility findFacilityById(int id) {
        for (MedicalFacility facility : facilities) {
            if (facility.getId() == id) {
                return facility;
            }
        }
        return null;
    }

    private Patient findPatientById(int id) {
        for (Patient patient : patients) {
            if (patient.getId() == id) {
                return patient;
            }
        }
        return null;
    }
}
