Domain Name: EXAMPLE.COM
Registrar: Example Registrar, Inc.
Registrant Organization: Example Holdings LLC
Contact Email: hostmaster@example.com
Contact Phone: +1.5555550100
Contact Fax: +1.5555550101
